/*
 * Draws the board, the marks and the end-of-game message on a black panel, and turns mouse clicks
 * into moves. A click on a free cell plays X through Jogo and, if that did not end the game,
 * immediately has Jogo choose and play O. Once Jogo reports a winner or draw, the next click
 * anywhere restarts the game. All layout comes from a Tabuleiro that reads this panel's size
 * through the Tela methods, so the board stays centred on resize.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

class JogoGUI extends JPanel implements Tela, MouseListener
{
    private static final String X_VENCEU_MSG  = "X venceu... !";
    private static final String O_VENCEU_MSG  = "O venceu... !";
    private static final String EMPATE_MSG    = "O jogo empatou... !";

    private static final Color   X_COR      = Color.BLUE;
    private static final Color   O_COR      = Color.GREEN;
    private static final Color   EMPATE_COR = Color.ORANGE; 
    private static final Color   COR_FUNDO = Color.BLACK;

    private static final Color TABULEIRO_COR_LINHAS = Color.WHITE;
    private static final Color MSG_COR_FUNDO        = Color.BLACK;
    private static final Color MSG_COR_BORDA        = Color.WHITE;
    private static final int   QUADRO_Q        = 50;
    private static final int   JOGADA_BORDA    = 5;
    private static final int   MSG_BORDA       = 5;
    
    /**
     * Built during field initialisation with this as its Tela; Tabuleiro asks for the size only
     * when it computes a coordinate, so each call uses the panel's size at that moment.
     */
    private Tabuleiro tabuleiro = new Tabuleiro( this, QUADRO_Q, JOGADA_BORDA );
    private Jogo jogo;

    public JogoGUI( Jogo jogo	)
    {
        this.jogo    = jogo;

        super.setBackground( COR_FUNDO );
        super.setFont( new Font( "SansSerif", Font.BOLD | Font.ITALIC, 14 ) );
        super.addMouseListener( this );
    }

    public void mouseClicked( MouseEvent e )
    {
        // sem vencedor, processa a jogada; com vencedor, reinicia o jogo
        if ( jogo.getVencedor() == Jogo.V )
        {
            int x = e.getX();
            int y = e.getY();
            if ( tabuleiro.isClickEmQuadrado( x, y ) )
            {
                // i comes from the click's x and j from its y, so i selects the column;
                // pintaJogadas uses the same order.
                int i = tabuleiro.getPosXEmQuadrado( x );
                int j = tabuleiro.getPosYEmQuadrado( y );

                if ( jogo.isVasia( i, j ) )
                {
                    // jogarX returns true when X's move wins or fills the board, and in that case
                    // O must not move.
                    boolean fim = jogo.jogarX( i, j );
                    // repaint only asks Swing for a later paint, so the repaints in this handler
                    // lead to a paint that shows the board after O's reply.
                    super.repaint();

                    if ( ! fim )
                    {
                        jogo.jogarO();
                        super.repaint();
                    }
                }
            }
        }
        else
        {
            jogo.reiniciar();
            super.repaint();
        }
    }

    public void paintComponent( Graphics g )
    {
        // JPanel fills the black background first; then lines, marks and finally the message box
        // are drawn on top.
        super.paintComponent( g );

        pintaTabuleiro( g );
        pintaJogadas( g );
        pintaMensagem( g );
    }
    
    public void pintaJogadas( Graphics g )
    {
        for ( int i = 0; i <= 2; i++ )
        {
            for ( int j = 0; j <= 2; j++ )
            {
                // pegando a jogada do quadrado i, j
                char marcador = jogo.getJogadas()[i][j];
                
                // pintando a jogada
                if ( marcador != Jogo.V )
                {
                    if ( marcador == Jogo.X )
                    {
                        // The X is two diagonals across the cell, inset by JOGADA_BORDA; with 50
                        // px cells and a border of 5, each stroke spans 40 px.
                        int x1 = tabuleiro.getXisX1( i );
                        int y1 = tabuleiro.getXisY1( j );
                        int x2 = tabuleiro.getXisX2( i );
                        int y2 = tabuleiro.getXisY2( j );
                        
                        g.setColor( X_COR );
                        g.drawLine( x1, y1, x2, y2 );
                        g.drawLine( x1, y2, x2, y1 );                      
                    }
                    else if ( marcador == Jogo.O )
                    {                        
                        int cx = tabuleiro.getCirculoX( i ); 
                        int cy = tabuleiro.getCirculoY( j );
                        int cd = tabuleiro.getCirculoD();
                        
                        g.setColor( O_COR );
                        // A 360-degree arc draws the whole O circle in the same inset 40 px
                        // square.
                        g.drawArc( cx, cy, cd, cd, 0, 360 );                        
                    }
                }
            }
        }
    }

    /**
     * Draws only the two inner vertical and two inner horizontal lines; for a 290 px wide panel tx
     * is (290 - 150) / 2 = 70, which puts the vertical lines at x = 120 and 170.
     */
    public void pintaTabuleiro( Graphics g )
    {
        int tx = tabuleiro.getTX();
        int ty = tabuleiro.getTY();
        int td = tabuleiro.getTD();
        int qd = tabuleiro.getQD();
        
        // pintando linhas do tabuleiro
        for ( int i = 1; i <= 2; i++ )
        {
            g.setColor( TABULEIRO_COR_LINHAS );
            
            g.drawLine( tx + i * qd, 
                        ty, 
                        tx + i * qd, 
                        ty + td );
            
            g.drawLine( tx, 
                        ty + i * qd, 
                        tx + td, 
                        ty + i * qd );
        }
    }

    public void pintaMensagem( Graphics g )
    {
        // mostrar mensagem somente quando tiver vencedor
        char vencedor = jogo.getVencedor();
        if ( vencedor != Jogo.V )
        {
            String msg;
            Color  cor;
            switch( vencedor )
            {	
                case Jogo.X:
                    msg = X_VENCEU_MSG;
                    cor = X_COR;
                    break;
                case Jogo.O:
                    msg = O_VENCEU_MSG;
                    cor = O_COR;
                    break;
                // default covers EMPATE and any other non-V value set through setVencedor.
                default:
                    msg = EMPATE_MSG;
                    cor = EMPATE_COR;
                    break;
            }

            FontMetrics fm    = g.getFontMetrics();
            Rectangle2D r     = fm.getStringBounds( msg, g );
            int textoL = (int)Math.round( r.getWidth() );
            int textoA = (int)Math.round( r.getHeight() );
            // Centres the text bounds in the panel; the box below adds MSG_BORDA pixels on each
            // side.
            int x      = ( super.getWidth() - textoL ) / 2;
            int y      = ( super.getHeight() - textoA ) / 2;

            Rectangle ret = new Rectangle( x - MSG_BORDA, y - MSG_BORDA, 
                                           textoL + 2 * MSG_BORDA, textoA + 2 * MSG_BORDA );
            g.setColor( MSG_COR_FUNDO );
            g.fillRect( ret.x, ret.y, ret.width, ret.height );
            g.setColor( MSG_COR_BORDA );
            g.drawRect( ret.x, ret.y, ret.width, ret.height );

            g.setColor( cor );
            // drawString takes a baseline, so the baseline goes textoA - MSG_BORDA below the
            // text's top y to keep the glyphs inside the box.
            g.drawString( msg, x, y + textoA - MSG_BORDA );
        }
    }

    public void mousePressed( MouseEvent e ){}
    public void mouseReleased( MouseEvent e ){}
    public void mouseEntered( MouseEvent e ){}
    public void mouseExited( MouseEvent e ){}

    public int getLargura(){ return super.getWidth(); }
    public int getAltura(){ return super.getHeight(); }
    public void setJogo( Jogo jogo ){ this.jogo = jogo; }
}
