public class JogoDaVelha
{
    public static void main( String[] args )
    {        
        Jogo      jogo = new Jogo();
        // mudanças devem ser feitas no reset do jogo
        jogo.reiniciar();

        // Window and panel share this one Jogo, reading and resetting it.
        JanelaGUI jv = new JanelaGUI( jogo );
        jv.setVisible( true );
    }
}
